// Stand-in for the cloud SDK's IMediaPlayer (tv.privilin.ijk.media.player): ijkplayer interface.
package tv.privilin.ijk.media.player;

public interface IMediaPlayer {
    public interface OnErrorListener {
        void onError(IMediaPlayer iMediaPlayer, int what, int extra);
    }
}
