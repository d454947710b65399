package cn.lorvatix.zhsq.stub;

/**
 * My endpoints of the stand-in server (stubs/).
 */
final class MyApi {
    private MyApi() {
    }

    static void register(StubServer s) {
    }
}
