package com.obvetro.quanwanglingsheng.model;

import com.obvetro.quanwanglingsheng.utils.Constants;

import java.io.Serializable;

/**
 * 音乐/图片数据模型
 */
public class RingInfo implements Serializable {
    private Integer articleId;      // 唯一ID
    private Integer type;           // 分类ID
    private String title;
    private String source;           // 本地文件路径（file://）
    private String imageUrl;         // 音频相对路径
    private Integer sort;             // 推荐  1=推荐
    private Integer clickNum;        // 点击次数
    private Integer commentNum;      // 时长（秒）
    private Long createTime;         // 发布时间

    private String author;          // 作者/来源
    private String summary;         // 摘要/简介
    private Integer praiseCount;    // 点赞数
    private String keyWord;
    private Integer num;
    /**
     * This is the only primitive field, so it reads 0 until set, while every boxed field starts
     * null.
     */
    private int contentType = 0;

    public String getIdStr() {
        // 优先使用articleId，其次使用本地路径，都没有则返回空字符串
        return articleId != null ? String.valueOf(articleId) : (source != null && !source.isEmpty() ? "local:" + source : "");
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }
    public String getTitle() { return title; }
    public String getAudioPath() { return getFullAudioUrl(); }
    /**
     * For example, commentNum 125 gives "2:05", and a null commentNum gives "0:00" by way of
     * getDurationSeconds.
     */
    public String getDurationFormatted() {
        int seconds = getDurationSeconds();
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }
    public int getDurationSeconds() {
        return commentNum != null ? commentNum : 0;
    }
    /**
     * sort is unboxed only after the null check, so a null sort is simply not featured.
     */
    public boolean isFeatured() { return sort != null && sort == 1; }
    /**
     * Only the exact string "1" counts, and a null keyWord returns false without throwing.
     */
    public boolean isCallRingtone() { return "1".equals(keyWord); }
    public boolean isLocalFile() { return source != null && source.startsWith("file://"); }
    public String getFullAudioUrl() {
        // 如果是本地文件，直接返回
        if (source != null && source.startsWith("file://")) return source;
        // 否则使用imageUrl，相对路径拼接服务器地址
        if (imageUrl != null && !imageUrl.isEmpty()) {
            if (imageUrl.startsWith("file://")) return imageUrl;
            else {
                // imageUrl is appended as is, so it must start with "/".
                return Constants.BASE_URL + imageUrl;
            }
        }
        // 其他情况返回空字符串
        return "";
    }
    public void setTitle(String title) { this.title = title; }
    public void setSort(Integer sort) { // 设置是否推荐
        this.sort = sort;
    }
    public void setKeyWord(String keyWord) { this.keyWord = keyWord; }

    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setNum(Integer num) { this.num = num; }

    public void setCommentNum(Integer commentNum) { this.commentNum = commentNum; }

    public void setArticleId(Integer articleId) { this.articleId = articleId; }

    public void setSource(String source) {
        this.source = source;
    }
    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getContentType() {
        return contentType;
    }

    public String getSource() {
        return source;
    }

    public String getAuthor() {
        return author;
    }

    public String getSummary() {
        return summary;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getNum() {
        return num;
    }

    public String getKeyWord() {
        return keyWord;
    }

    /**
     * Returns the raw duration value, which may be null; getDurationSeconds is the null-safe form.
     */
    public Integer getCommentNum() {
        return commentNum;
    }

    public Integer getClickNum() {
        return clickNum;
    }

    public Integer getPraiseCount() {
        return praiseCount;
    }

    public Integer getArticleId() {
        return articleId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Integer getSort() {
        return sort;
    }

    public Integer getType() {
        return type;
    }

    public void setClickNum(Integer clickNum) {
        this.clickNum = clickNum;
    }
}
