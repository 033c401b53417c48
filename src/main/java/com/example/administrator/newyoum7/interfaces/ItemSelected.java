package com.example.administrator.newyoum7.interfaces;

/**
 * Callbacks from news lists back to the host; each passes only ids or a link, never the model
 * object.
 */
public interface ItemSelected {
    void selectArticle(int articleId);
    void selectSection(int sectionId);
    void selectTag(int tagId, String tagName);
    /**
     * Both ids go through, so the host can scope an editor's articles to a section.
     */
    void selectEditor(int editorId, int sectionId);
    void openInWebView(String link);
}
