"""The music section of the server stand-in (filled by the data-layer work)."""


def handle(path, query):
    return None
