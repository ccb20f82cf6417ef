// Stand-in for a vendor's repackaged copy of Apache httpmime: hands on to the served httpmime.
package internal.org.apache.http.entity.mime;

public class MultipartEntity extends org.apache.http.entity.mime.MultipartEntity {
}
