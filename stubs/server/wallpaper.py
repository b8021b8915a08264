"""The wallpaper section of the server stand-in: answers the wallpaper API (api.php) from
data/wallpaper.json. Every answer is {"HD_WALLPAPER": [...]}; list paths give PAGE_SIZE items of
the page asked for (an empty list past the last page). Image paths are relative to the API's
address (media/<file>, served by server.py). Downloads counted through gif_download_id= are kept
for as long as the server runs.
"""
import json
import os

PAGE_SIZE = 10
DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data", "wallpaper.json")

with open(DATA, encoding="utf-8") as f:
    _data = json.load(f)
_names = {c["cid"]: c["category_name"] for c in _data["categories"]}
# list path -> (items, sort key or None for newest first)
_LISTS = {
    "latest": ("wallpapers", None),
    "get_wallpaper_most_viewed": ("wallpapers", "total_views"),
    "get_wallpaper_most_rated": ("wallpapers", "rate_avg"),
    "latest_gif": ("gifs", None),
    "get_gif_wallpaper_most_viewed": ("gifs", "total_views"),
    "get_gif_wallpaper_most_rated": ("gifs", "rate_avg"),
}


def _item(entry):
    return dict(entry, category_name=_names[entry["cat_id"]])


def _page(items, query):
    page = int(query.get("page") or 1)
    return [_item(e) for e in items[(page - 1) * PAGE_SIZE:page * PAGE_SIZE]]


def _find(kind, item_id):
    return [e for e in _data[kind] if e["id"] == item_id]


def _answer(query):
    if "settings" in query:
        return [_data["settings"]]
    if "cat_list" in query:
        return _data["categories"]
    if "cat_id" in query:
        items = [e for e in _data["wallpapers"] if e["cat_id"] == query["cat_id"]]
        return _page(sorted(items, key=lambda e: -int(e["id"])), query)
    for name, (kind, key) in _LISTS.items():
        if name in query:
            newest = sorted(_data[kind], key=lambda e: -int(e["id"]))
            if key:
                newest.sort(key=lambda e: -float(e[key]))
            return _page(newest, query)
    if "wallpaper_id" in query:
        return [_item(e) for e in _find("wallpapers", query["wallpaper_id"])]
    if "gif_id" in query:
        return [_item(e) for e in _find("gifs", query["gif_id"])]
    if "gif_download_id" in query:
        found = _find("gifs", query["gif_download_id"])
        for e in found:
            e["total_download"] = str(int(e["total_download"]) + 1)
        return [_item(e) for e in found]
    return None


def handle(path, query):
    if path != "api.php":
        return None
    items = _answer(query)
    if items is None:
        return None
    return "application/json", json.dumps({"HD_WALLPAPER": items}).encode("utf-8")
