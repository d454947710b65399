package cn.lorvatix.zhsq.stub;

/**
 * Video endpoints of the stand-in server (stubs/).
 */
final class VideoApi {
    private VideoApi() {
    }

    static void register(StubServer s) {
    }
}
