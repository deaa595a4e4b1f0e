/*
 * Checks how GamesRepository turns raw database maps into Game lists. Entries are written under
 * data/all_games and data/hot_games/games and doFetching is called. The data state moves from
 * LOADING to READY once idle runs, and then both LiveData lists are read. The fixtures mix
 * complete games, games missing a name, URL or icons, and low player counts, so the filtering and
 * replacement rules show in the results.
 */
package com.melnotec.gamesforgirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melnotec.gamesforgirl.data.DataState;
import com.melnotec.gamesforgirl.data.GamesRepository;
import com.melnotec.gamesforgirl.model.Game;
import com.melnotec.gamesforgirl.util.GameMode;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GamesRepositoryTest extends AppTestBase {

    @Test
    public void incompleteGamesAreDroppedAndLowCountsReplaced() {
        Map<String, Object> all = new HashMap<>();
        // a has two icons, 6000 players and landscape; b has one icon, 5000 players and a null
        // mode flag.
        all.put("a", game("A", "https://a", Map.of("icon1", "https://a1", "icon2", "https://a2"), 6000, true));
        all.put("b", game("B", "https://b", Map.of("icon1", "https://b1"), 5000, null));
        // c lacks a URL, d a name and e its icons; none of them reach the result, which holds only
        // a and b.
        all.put("c", game("C", null, Map.of("icon1", "https://c1"), 9000, false));
        all.put("d", game(null, "https://d", Map.of("icon1", "https://d1"), 9000, false));
        all.put("e", game("E", "https://e", null, 9000, false));
        db("data/all_games").setValue(all);

        // Hot entries keep id and analytics beside the content map, not inside it.
        Map<String, Object> hotA = new HashMap<>(Map.of("id", "a", "content", game("A", "https://a", Map.of("icon1", "https://a1"), null, null)));
        hotA.put("analytics", Map.of("players", 10001));
        Map<String, Object> hotB = new HashMap<>(Map.of("id", "b", "content", game("B", "https://b", Map.of("icon1", "https://b1"), null, true)));
        hotB.put("analytics", Map.of("players", 10000));
        // Entry "2" has content but no id and no analytics, and is not among the two hot results.
        db("data/hot_games/games").setValue(Map.of("0", hotA, "1", hotB, "2", Map.of("content", game("X", "https://x", Map.of("icon1", "https://x1"), null, null))));

        GamesRepository repository = new GamesRepository(app());
        repository.doFetching();
        assertEquals(DataState.LOADING, repository.getDataState().getValue());
        idle();
        assertEquals(DataState.READY, repository.getDataState().getValue());

        List<Game> games = repository.getAllGamesLD().getValue();
        assertEquals(2, games.size());
        assertEquals("a", games.get(0).getId());
        // When both icon1 and icon2 are present, icon2 is used.
        assertEquals("https://a2", games.get(0).getIcon());
        assertEquals(6000, games.get(0).getPlayersCount());
        assertEquals(GameMode.LANDSCAPE, games.get(0).getMode());
        assertEquals(GameMode.PORTRAIT, games.get(1).getMode());
        // b's 5000 players is replaced by a value in [10000, 30000), while a's 6000 is kept.
        int replaced = games.get(1).getPlayersCount();
        assertTrue(replaced >= 10000 && replaced < 30000);

        List<Game> hot = repository.getHotGamesLD().getValue();
        assertEquals(2, hot.size());
        // In the hot list 10001 is kept, but 10000 is replaced by a value in [30000, 50000).
        assertEquals(10001, hot.get(0).getPlayersCount());
        int hotReplaced = hot.get(1).getPlayersCount();
        assertTrue(hotReplaced >= 30000 && hotReplaced < 50000);
        // The mode comes from is_landscape inside the hot entry's content map.
        assertEquals(GameMode.LANDSCAPE, hot.get(1).getMode());
    }

    /**
     * Null arguments are stored as null map values; a null player count leaves analytics null
     * rather than a map holding a null.
     */
    private static Map<String, Object> game(String name, String url, Map<String, String> icons, Integer players, Boolean landscape) {
        Map<String, Object> game = new HashMap<>();
        game.put("name", name);
        game.put("url", url);
        game.put("icons", icons);
        game.put("is_landscape", landscape);
        game.put("analytics", players == null ? null : Map.of("players", players));
        return game;
    }
}
