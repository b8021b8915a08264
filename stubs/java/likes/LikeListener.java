package likes;

import com.like.LikeButton;

/**
 * Stand-in for the like button library's listener: told when a tap likes or unlikes.
 */
public interface LikeListener {
    void onLiked(LikeButton likeButton);

    void onUnliked(LikeButton likeButton);
}
