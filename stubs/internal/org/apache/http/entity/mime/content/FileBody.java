// Stand-in for a vendor's repackaged copy of Apache httpmime: hands on to the served httpmime.
package internal.org.apache.http.entity.mime.content;

import java.io.File;

public class FileBody extends org.apache.http.entity.mime.content.FileBody {
    public FileBody(File file, String mimeType) {
        super(file, mimeType);
    }
}
