package cn.lorvatix.zhsq.stub;

/**
 * More endpoints of the stand-in server (stubs/).
 */
final class MoreApi {
    private MoreApi() {
    }

    static void register(StubServer s) {
    }
}
