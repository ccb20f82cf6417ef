/*
 * A plain holder of a row's id and file path. HeartResultAc inserts it with a null id, and the
 * path is the key that SqlDBUtils.delete matches on.
 */
package predictor.namer.ui.expand.heart.model;

/**
 * A saved heart-test recording (greenDAO entity, table DBRECORD_MODEL): the file's path, whose
 * name holds the result (see HeartLieRecordUtil).
 */
public class DBRecordModel {
    private Long id;
    private String path;

    public DBRecordModel(Long id, String path) {
        this.id = id;
        this.path = path;
    }

    public DBRecordModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
