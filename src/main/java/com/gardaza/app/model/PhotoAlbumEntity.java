package com.gardaza.app.model;

/**
 * 相册图片（适配器只声明了该类型的字段）
 */
public class PhotoAlbumEntity extends BaseEntity {
}
