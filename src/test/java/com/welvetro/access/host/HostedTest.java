package com.welvetro.access.host;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Base of tests that run the app as on a box: a 1080p TV screen, real drawing, audio played in real
 * time, a {@link Host} each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi", shadows = {Decoders.AudioOut.class, Host.TaskActivity.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class HostedTest {
    protected Host host;

    @Before
    public void startHost() throws IOException {
        host = new Host();
    }

    @After
    public void stopHost() {
        host.close();
    }
}
