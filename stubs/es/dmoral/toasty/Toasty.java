// Stand-in for the Toasty library (es.dmoral.toasty): an error toast with white text on a red background.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {

    public static Toast error(Context context, CharSequence message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Newer platforms give text toasts no view; those show unstyled.
        View view = toast.getView();
        if (view != null) {
            view.setBackgroundColor(Color.rgb(211, 47, 47));
            TextView text = view.findViewById(android.R.id.message);
            if (text != null) {
                text.setTextColor(Color.WHITE);
            }
        }
        return toast;
    }
}
