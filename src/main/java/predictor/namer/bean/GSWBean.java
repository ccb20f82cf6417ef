/*
 * Data holder for a text entry with style, author, title, full content and a simple content
 * variant, each with a getter and setter. toString lists all five fields in a fixed GSWBean{...}
 * form with values in single quotes. Unset fields print as the word null, since string
 * concatenation converts them.
 */
package predictor.namer.bean;

public class GSWBean {

    private String Style;
    private String Author;
    private String Title;
    private String Content;
    private String SimpleContent;

    @Override
    public String toString() {
        return "GSWBean{" +
                "Style='" + Style + '\'' +
                ", Author='" + Author + '\'' +
                ", Title='" + Title + '\'' +
                ", Content='" + Content + '\'' +
                ", SimpleContent='" + SimpleContent + '\'' +
                '}';
    }

    public String getStyle() {
        return Style;
    }

    public void setStyle(String style) {
        Style = style;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getSimpleContent() {
        return SimpleContent;
    }

    public void setSimpleContent(String simpleContent) {
        SimpleContent = simpleContent;
    }
}
