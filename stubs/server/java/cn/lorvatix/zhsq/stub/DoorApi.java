package cn.lorvatix.zhsq.stub;

/**
 * Door endpoints of the stand-in server (stubs/).
 */
final class DoorApi {
    private DoorApi() {
    }

    static void register(StubServer s) {
    }
}
