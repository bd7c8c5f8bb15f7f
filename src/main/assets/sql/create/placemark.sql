-- The placemark table of the app database, whose rows the build info's database dump counts.
CREATE TABLE IF NOT EXISTS placemark (id TEXT PRIMARY KEY NOT NULL);
