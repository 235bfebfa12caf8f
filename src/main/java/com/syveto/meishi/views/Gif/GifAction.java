package com.syveto.meishi.views.Gif;

/**
 * Implementations are notified once per decoded frame, with its index.
 */
public interface GifAction {
    /**
     * 解码完毕时回调
     * @param parseStatus 解码成功或失败
     * @param frameIndex 帧序号
     */
    public void parseOk(boolean parseStatus, int frameIndex);
}
