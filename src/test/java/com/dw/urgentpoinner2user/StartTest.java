package com.dw.urgentpoinner2user;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.dw.urgentpoinner2user.ui.activity.GuideActivity;
import com.dw.urgentpoinner2user.ui.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void firstRunShowsTheGuideThenMainAndLaterRunsGoStraightToMain() {
        Activity guide = launch();
        assertTrue(guide instanceof GuideActivity);
        ViewPager pager = guide.findViewById(R.id.guide_viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        settle();
        click(shown(pager, R.id.guidePage_enter));
        Activity main = next(guide);
        assertTrue(main instanceof MainActivity);
        assertTrue(guide.isFinishing());

        assertTrue(launch() instanceof MainActivity);
    }
}
