package com.xindatong.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void startSignsInAndShowsTheConversations() {
        Activity activity = Start.launch(backend).get();
        assertTrue(activity.getApplication() instanceof XindatongApplication);
        View root = activity.findViewById(android.R.id.content);
        assertNotNull(Screen.text(root), Screen.find(root, "消息 · 已连接"));
        assertNotNull(Screen.text(root), Screen.find(root, "张三 (1)：有空，一起去爬山吧"));
    }
}
