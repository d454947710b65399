package cn.lorvatix.zhsq.stub;

/**
 * Home endpoints of the stand-in server (stubs/).
 */
final class HomeApi {
    private HomeApi() {
    }

    static void register(StubServer s) {
    }
}
