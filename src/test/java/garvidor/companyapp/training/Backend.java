/*
 * JUnit rule that sends RxJava's io and main-thread schedulers to trampoline, starts StubBackend
 * and stores its URL as the app's base URL before each test. After the test it stops the server
 * and restores the schedulers. The static helpers write the settings the app reads: feature
 * switches and the signed-in token. Global builds its client on first use from the stored base
 * URL, so the rule must run before anything asks for the client.
 */
package garvidor.companyapp.training;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.rules.ExternalResource;

import backend.StubBackend;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the backend stand-in for a test, points the app at it, and makes requests answer at once.
 */
public class Backend extends ExternalResource {
    public StubBackend server;

    @Override
    protected void before() throws Throwable {
        // Trampoline runs subscribeOn(io) and observeOn(main) work on the calling thread, so a
        // test can assert right after the call that made the request.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = StubBackend.start();
        // The server must be running before its URL is read. A client built earlier keeps the base
        // URL it was built with.
        preferences().set_base_url(server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        // Resetting the plugins restores the real schedulers, so later tests do not inherit the
        // trampoline.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    public static ClsSharedPreference preferences() {
        // Each call makes a new wrapper on the application context, and values written through one
        // are visible to the next.
        return new ClsSharedPreference(RuntimeEnvironment.getApplication());
    }

    /** 24 feature switches (types 1 to 24), all with the given status. */
    public static void configs(int status) {
        // With status 0 the result is
        // [{"type":1,"status":0},{"type":2,"status":0},…,{"type":24,"status":0}]; the comma is
        // added before every entry except the first.
        StringBuilder json = new StringBuilder("[");
        for (int type = 1; type <= 24; type++) {
            json.append(type > 1 ? "," : "").append("{\"type\":").append(type).append(",\"status\":").append(status).append('}');
        }
        preferences().set_configs(json.append(']').toString());
    }

    public static void signIn(String apiToken) {
        preferences().set_api_token(apiToken);
    }

    public static void idle() {
        // Runs the tasks already posted to the main looper, such as Handler posts, so their
        // effects are visible to the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
