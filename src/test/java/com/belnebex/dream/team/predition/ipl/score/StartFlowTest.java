package com.belnebex.dream.team.predition.ipl.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belnebex.dream.team.predition.ipl.score.activity.Dream_Team_MainDashboadActivity;
import com.belnebex.dream.team.predition.ipl.score.activity.Dream_Team_SplashPixelScreenActivity;
import com.belnebex.dream.team.predition.ipl.score.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends AppTest {

    @Test
    public void splashKeepsHomeDataAndOpensDashboard() throws Exception {
        Activity splash = Robolectric.buildActivity(Dream_Team_SplashPixelScreenActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(Dream_Team_MainDashboadActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(DateUtils.getStoredData(splash).contains("Northern Lions"));
    }
}
