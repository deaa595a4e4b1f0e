package androidx.databinding;

/**
 * Normally generated: DataBindingUtil's static initializer does {@code new DataBinderMapperImpl()}
 * (this exact class name), so the app must supply it. It merges the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.melnotec.gamesforgirl.DataBinderMapperImpl());
    }
}
