package com.dalvanex.videotube.widgets;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EndlessScrollTest {

    @Test
    public void asksOncePerBatchNearTheEndAndStartsOverWhenTheListShrinks() {
        List<String> loads = new ArrayList<>();
        EndlessScroll scroll = new EndlessScroll() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                loads.add(page + "/" + totalItemsCount);
                return true;
            }
        };
        scroll.onScroll(null, 0, 0, 0); // empty at start: the first batch
        scroll.onScroll(null, 0, 0, 0); // not again before the list grows
        scroll.onScroll(null, 0, 4, 10); // grown, but far from the end
        scroll.onScroll(null, 4, 4, 10); // near the end
        scroll.onScroll(null, 6, 4, 10); // that load is still under way
        scroll.onScroll(null, 0, 3, 3); // reloaded shorter: start over
        assertEquals(List.of("0/0", "1/10", "0/3"), loads);
    }
}
