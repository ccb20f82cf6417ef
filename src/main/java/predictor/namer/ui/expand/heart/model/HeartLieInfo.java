/*
 * Describes one saved heart-test recording: its date and hour strings, its length, its path, a
 * test count, a three-character tester id, and whether it was the truthful or the false answer.
 * HeartLieRecordUtil fills one of these by parsing the file name. It then asks MediaPlayer for the
 * length. deleteRecord reads only the path.
 */
package predictor.namer.ui.expand.heart.model;

import java.io.Serializable;

public class HeartLieInfo implements Serializable {
    private String FileDate;
    private String Hour;
    /**
     * Filled from MediaPlayer.getDuration(), so it holds a playing time in milliseconds rather
     * than a byte count.
     */
    private long FileLenth;
    private String FilePath;
    private int CheckHeartCount;//测心次数
    private String HeartLieID;//测试人编号
    private boolean IsTrueth;//true:真心话；false:假心话

    public HeartLieInfo(String fileDate, String hour, long fileLenth, String filePath,
                        int checkHeartCount, String heartLieID, boolean isTrueth) {
        FileDate = fileDate;
        Hour = hour;
        FileLenth = fileLenth;
        FilePath = filePath;
        CheckHeartCount = checkHeartCount;
        HeartLieID = heartLieID;
        IsTrueth = isTrueth;
    }

    public HeartLieInfo() {
    }

    public String getFileDate() {
        return FileDate;
    }

    public void setFileDate(String fileDate) {
        FileDate = fileDate;
    }

    public String getHour() {
        return Hour;
    }

    public void setHour(String hour) {
        Hour = hour;
    }

    public long getFileLenth() {
        return FileLenth;
    }

    public void setFileLenth(long fileLenth) {
        FileLenth = fileLenth;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public int getCheckHeartCount() {
        return CheckHeartCount;
    }

    public void setCheckHeartCount(int checkHeartCount) {
        CheckHeartCount = checkHeartCount;
    }

    public String getHeartLieID() {
        return HeartLieID;
    }

    public void setHeartLieID(String heartLieID) {
        HeartLieID = heartLieID;
    }

    /**
     * Bean-style accessor for IsTrueth. HeartLieRecordUtil stores false only when the flag
     * character in the file name is "0"; any other character gives true.
     */
    public boolean isTrueth() {
        return IsTrueth;
    }

    public void setTrueth(boolean trueth) {
        IsTrueth = trueth;
    }

}
