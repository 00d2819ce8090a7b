package com.sysalin.xosotructiepv2;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the stand-in server and the MQTT broker before the first test of the run, so that no app
 * class reads the server setting before it is given (named in pom.xml's surefire configuration).
 */
public class StandInListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        StandIn.start();
    }
}
