/*
 * Holds one full news article as mutable data. Scalar fields cover ids, titles, brief, author
 * line, story text, links, dates, type, section, pictures, editor and album, and three lists hold
 * nested beans. DetailsBean items carry typed content parts with a ratio, TaglistBean items carry
 * a tag id, name and link, and RelatedNewsBean items carry summaries of other articles. Each
 * accessor reads or writes one field directly. Ints default to 0, and strings and lists to null.
 * List setters store the given list itself, so a getter can return null until the list is set.
 */
package com.example.administrator.newyoum7.model;

import java.util.List;

public class NewsDataModel {

    private int NewID;
    private String Title;
    private String SubTitle;
    private String Breif;
    private String WrittenBy;
    /**
     * Story and the Details list are independent fields; setting one neither fills nor clears the
     * other.
     */
    private String Story;
    private String link;
    /**
     * link and ShortUrl are separate strings, so either may be null while the other is set.
     */
    private String ShortUrl;
    private String PubDate;
    private String FormatedDate;
    /**
     * Type here is an int, while DetailsBean.Type is a String; the two are unrelated fields.
     */
    private int Type;
    private int SectionID;
    private String SectionTitle;
    private String PictureName;
    private String PictureCaption;
    private String AltPicture;
    /**
     * EditorID and EditorName are set separately, and nothing checks that they match.
     */
    private int EditorID;
    private String EditorName;
    /**
     * AlbumId is an int that stays 0 until set.
     */
    private int AlbumId;
    /**
     * Each list field starts null, not empty, so code that iterates it must check for null first.
     */
    private List<DetailsBean> Details;
    private List<TaglistBean> Taglist;
    private List<RelatedNewsBean> RelatedNews;

    public int getNewID() {
        return NewID;
    }

    public void setNewID(int NewID) {
        this.NewID = NewID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String SubTitle) {
        this.SubTitle = SubTitle;
    }

    public String getBreif() {
        return Breif;
    }

    public void setBreif(String Breif) {
        this.Breif = Breif;
    }

    public String getWrittenBy() {
        return WrittenBy;
    }

    public void setWrittenBy(String WrittenBy) {
        this.WrittenBy = WrittenBy;
    }

    public String getStory() {
        return Story;
    }

    public void setStory(String Story) {
        this.Story = Story;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getShortUrl() {
        return ShortUrl;
    }

    public void setShortUrl(String ShortUrl) {
        this.ShortUrl = ShortUrl;
    }

    public String getPubDate() {
        return PubDate;
    }

    public void setPubDate(String PubDate) {
        this.PubDate = PubDate;
    }

    public String getFormatedDate() {
        return FormatedDate;
    }

    public void setFormatedDate(String FormatedDate) {
        this.FormatedDate = FormatedDate;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getSectionID() {
        return SectionID;
    }

    public void setSectionID(int SectionID) {
        this.SectionID = SectionID;
    }

    public String getSectionTitle() {
        return SectionTitle;
    }

    public void setSectionTitle(String SectionTitle) {
        this.SectionTitle = SectionTitle;
    }

    public String getPictureName() {
        return PictureName;
    }

    public void setPictureName(String PictureName) {
        this.PictureName = PictureName;
    }

    public String getPictureCaption() {
        return PictureCaption;
    }

    public void setPictureCaption(String PictureCaption) {
        this.PictureCaption = PictureCaption;
    }

    public String getAltPicture() {
        return AltPicture;
    }

    public void setAltPicture(String AltPicture) {
        this.AltPicture = AltPicture;
    }

    public int getEditorID() {
        return EditorID;
    }

    public void setEditorID(int EditorID) {
        this.EditorID = EditorID;
    }

    public String getEditorName() {
        return EditorName;
    }

    public void setEditorName(String EditorName) {
        this.EditorName = EditorName;
    }

    public int getAlbumId() {
        return AlbumId;
    }

    public void setAlbumId(int AlbumId) {
        this.AlbumId = AlbumId;
    }

    /**
     * Returns the stored list itself, so changes made through it change this article.
     */
    public List<DetailsBean> getDetails() {
        return Details;
    }

    public void setDetails(List<DetailsBean> Details) {
        this.Details = Details;
    }

    public List<TaglistBean> getTaglist() {
        return Taglist;
    }

    public void setTaglist(List<TaglistBean> Taglist) {
        this.Taglist = Taglist;
    }

    public List<RelatedNewsBean> getRelatedNews() {
        return RelatedNews;
    }

    public void setRelatedNews(List<RelatedNewsBean> RelatedNews) {
        this.RelatedNews = RelatedNews;
    }

    /**
     * One part of the article body: an int id, a String type, String content, two Object fields
     * and a double ratio, each read and written directly.
     */
    public static class DetailsBean {

        private int ID;
        private String Type;
        private String Content;
        /**
         * Tips and ads are typed Object, so their runtime type depends on what was set, and
         * readers must check it before casting.
         */
        private Object Tips;
        /**
         * Ratio is a double that defaults to 0.0 until set; nothing here checks its sign or range.
         */
        private double Ratio;
        private Object ads;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public Object getTips() {
            return Tips;
        }

        public void setTips(Object Tips) {
            this.Tips = Tips;
        }

        public double getRatio() {
            return Ratio;
        }

        public void setRatio(double Ratio) {
            this.Ratio = Ratio;
        }

        public Object getAds() {
            return ads;
        }

        public void setAds(Object ads) {
            this.ads = ads;
        }
    }

    /**
     * One Taglist entry: an int id, a name and a link, each set independently.
     */
    public static class TaglistBean {

        private int TagId;
        private String TagName;
        /**
         * Link is capitalized here, unlike the lowercase link fields elsewhere in this file;
         * getLink and setLink map to it.
         */
        private String Link;

        public int getTagId() {
            return TagId;
        }

        public void setTagId(int TagId) {
            this.TagId = TagId;
        }

        public String getTagName() {
            return TagName;
        }

        public void setTagName(String TagName) {
            this.TagName = TagName;
        }

        public String getLink() {
            return Link;
        }

        public void setLink(String Link) {
            this.Link = Link;
        }
    }

    /**
     * One RelatedNews entry summarizing another article: its id, title, brief, link, dates,
     * picture and section id.
     */
    public static class RelatedNewsBean {

        private int NewID;
        private String Title;
        private String Breif;
        private String link;
        private String PubDate;
        private String FormatedDate;
        /**
         * PictureCaption here is typed Object, unlike the String caption in the outer class, so
         * readers must check its type.
         */
        private Object PictureCaption;
        private String PictureName;
        /**
         * Only the section id is kept here, with no section title as the outer class has.
         */
        private int SectionID;

        public int getNewID() {
            return NewID;
        }

        public void setNewID(int NewID) {
            this.NewID = NewID;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getBreif() {
            return Breif;
        }

        public void setBreif(String Breif) {
            this.Breif = Breif;
        }

        public String getPubDate() {
            return PubDate;
        }

        public void setPubDate(String PubDate) {
            this.PubDate = PubDate;
        }

        public String getFormatedDate() {
            return FormatedDate;
        }

        public void setFormatedDate(String FormatedDate) {
            this.FormatedDate = FormatedDate;
        }

        public Object getPictureCaption() {
            return PictureCaption;
        }

        /**
         * Accepts any Object, so a caption that is not a string can be stored without error.
         */
        public void setPictureCaption(Object PictureCaption) {
            this.PictureCaption = PictureCaption;
        }

        public String getPictureName() {
            return PictureName;
        }

        public void setPictureName(String PictureName) {
            this.PictureName = PictureName;
        }

        public int getSectionID() {
            return SectionID;
        }

        public void setSectionID(int SectionID) {
            this.SectionID = SectionID;
        }
    }
}
