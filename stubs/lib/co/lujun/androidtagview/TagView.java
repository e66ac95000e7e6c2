// Working replacement of the AndroidTagView library's TagView (co.lujun.androidtagview), written from the app's calls:
// only its click-listener interface is used.
package co.lujun.androidtagview;

public class TagView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }
}
