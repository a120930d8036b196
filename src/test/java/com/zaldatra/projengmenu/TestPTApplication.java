package com.zaldatra.projengmenu;

import app.home.tv.AppSettings;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

/** The app as Robolectric runs it in the tests and the runner (it takes Test + the manifest's application class when
 *  there is one): before each, the update notice (odri.modz.update.UpdateActivity, fetched when the home starts) is
 *  pointed at this machine, where nothing answers unless the test or the run (-Drun.prefs=key_update_url=...) serves it. */
public class TestPTApplication extends PTApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
        AppSettings.updateUrl.set("http://localhost:9/");
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
