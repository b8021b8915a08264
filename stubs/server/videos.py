"""The videos section of the server stand-in: the video list (api.php) answered from data/videos.json.

Each item's image is a path under the section's base URL (the app puts the two together); its url
is the full address of the video this server serves. "status" is 1 when there are items.
"""
import json
import os

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data", "videos.json")
# Video links point at the media this server serves; server.py sets the port it listens on.
MEDIA_URL = "http://127.0.0.1:18089/videos/media/"


def handle(path, query):
    if path != "api.php":
        return None
    with open(DATA, encoding="utf-8") as f:
        videos = json.load(f)["videos"]
    items = [{"title": v["title"], "description": v["description"], "image": "media/" + v["image"],
              "url": MEDIA_URL + v["video"]} for v in videos]
    body = {"status": 1 if items else 0, "data": items}
    return "application/json", json.dumps(body).encode("utf-8")
