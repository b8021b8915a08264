"""The music section of the server stand-in: the music API (api.php) answered from data/music.json.

api.php?cat_list lists the categories; cat_id=, album_id=, artist_name=, playlist_id= and
search_text= list the songs that match, all as the JSON array "ONLINE_MP3".
"""
import json
import os

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data", "music.json")
# Links in the answers point at the media this server serves; server.py sets the port it listens on.
MEDIA_URL = "http://127.0.0.1:18089/music/media/"


def category(c):
    return dict(c, category_image=MEDIA_URL + c["category_image"])


def song(s, names):
    thumbnail = MEDIA_URL + s["mp3_thumbnail"]
    return dict(s, category_name=names[s["cat_id"]], mp3_url=MEDIA_URL + s["mp3_url"],
                mp3_thumbnail_b=thumbnail, mp3_thumbnail_s=thumbnail)


def songs_for(query, data):
    songs = data["songs"]
    if "cat_id" in query:
        return [s for s in songs if s["cat_id"] == query["cat_id"]]
    if "album_id" in query:
        return [s for s in songs if s["album_id"] == query["album_id"]]
    if "artist_name" in query:
        return [s for s in songs if s["mp3_artist"].lower() == query["artist_name"].lower()]
    if "playlist_id" in query:
        by_id = {s["id"]: s for s in songs}
        lists = [p["songs"] for p in data["playlists"] if p["pid"] == query["playlist_id"]]
        return [by_id[i] for i in (lists[0] if lists else [])]
    if "search_text" in query:
        text = query["search_text"].lower()
        return [s for s in songs if text in s["mp3_title"].lower() or text in s["mp3_artist"].lower()]
    return None


def handle(path, query):
    if path != "api.php":
        return None
    with open(DATA, encoding="utf-8") as f:
        data = json.load(f)
    if "cat_list" in query:
        items = [category(c) for c in data["categories"]]
    else:
        songs = songs_for(query, data)
        if songs is None:
            return None
        names = {c["cid"]: c["category_name"] for c in data["categories"]}
        items = [song(s, names) for s in songs]
    return "application/json", json.dumps({"ONLINE_MP3": items}).encode("utf-8")
