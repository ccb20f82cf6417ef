/*
 * Holds the server endpoint strings for palm photo detection, the history list, deleting a history
 * entry by order code and fetching one entry; MyPalmAdapter also prefixes baseUrl onto relative
 * image paths.
 */
package predictor.namer.ui.new_palm;

public class PalmAPI {

    // base url
    public static final String baseUrl = "http://api.palm.example";

    // 检查手相照片
    // /api/PalmCash/Detect
    public static final String discern = "http://api.palm.example/api/PalmCash/Detect";

    // 历史记录
    // /api/PalmCash/History
    public static final String history = "http://api.palm.example/api/PalmCash/History";

    // 根据 orderCode 删除历史记录
    public static final String delete = "http://api.palm.example/api/PalmCash/DeleteHistory";


    // 根据 orderCode 获取历史记录中的一个
    public static final String result = "http://api.palm.example/api/PalmCash/One";
}
