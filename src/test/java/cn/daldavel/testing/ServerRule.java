package cn.daldavel.testing;

import org.junit.rules.ExternalResource;

import stubserver.StubServer;

/**
 * Starts the stub server on a free loopback port for a test class and points the app at it
 * through the system property app.server, which HttpRepository reads.
 */
public class ServerRule extends ExternalResource {
    private StubServer server;

    public StubServer server() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0);
        System.setProperty("app.server", server.url());
    }

    @Override
    protected void after() {
        System.clearProperty("app.server");
        server.stop();
    }
}
