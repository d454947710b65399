package cn.lorvatix.zhsq.stub;

/**
 * House endpoints of the stand-in server (stubs/).
 */
final class HouseApi {
    private HouseApi() {
    }

    static void register(StubServer s) {
    }
}
