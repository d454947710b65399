package cn.lorvatix.zhsq.stub;

/**
 * Uploads of the stand-in server (stubs/): pictures are kept and served back by URL; a face picture is checked
 * to be a readable image before it is kept.
 */
final class FileApi {
    private FileApi() {
    }

    static void register(StubServer s) {
        s.route("file-server/general/picture/upload", c -> {
            if (c.file == null || c.file.length == 0) {
                throw new StubServer.Fail(1, "上传失败，文件为空");
            }
            return s.keepFile(c.file, ".jpg");
        });
        s.route("file-server/general/face/checkImage", c -> {
            if (c.file == null || !isJpegOrPng(c.file)) {
                throw new StubServer.Fail(1, "未检测到人脸，请重新拍摄");
            }
            return s.keepFile(c.file, ".jpg");
        });
    }

    private static boolean isJpegOrPng(byte[] f) {
        return f.length > 4 && ((f[0] & 0xff) == 0xff && (f[1] & 0xff) == 0xd8
                || (f[0] & 0xff) == 0x89 && f[1] == 'P' && f[2] == 'N' && f[3] == 'G');
    }
}
