/*
 * Checks through Robolectric's application context that DataUtils search history lists newest
 * first, keeps one copy of a repeated term, holds at most ten entries and clears.
 */
package com.velreza.card.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DataUtilsTest {

    @Test
    public void searchHistoryIsNewestFirstWithoutRepeatsAtMostTenAndClearable() {
        Context context = RuntimeEnvironment.getApplication();
        for (int i = 1; i <= 11; i++) {
            DataUtils.setHistorySearch(context, "card" + i);
        }
        DataUtils.setHistorySearch(context, "card5");
        // Eleven adds leave card11 down to card2; re-adding card5 moves it to the front, so card1
        // is gone and no entry repeats.
        assertEquals(Arrays.asList("card5", "card11", "card10", "card9", "card8", "card7", "card6",
                "card4", "card3", "card2"), DataUtils.getHistorySearch(context));
        DataUtils.clearHistorySearch(context);
        assertTrue(DataUtils.getHistorySearch(context).isEmpty());
    }
}
