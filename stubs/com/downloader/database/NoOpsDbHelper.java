// Stand-in for PRDownloader's com.downloader.database.NoOpsDbHelper (PRDownloader is not on Maven
// Central; R8 merged it into J3.I_2 as kind 2): the helper used when the download database is off,
// which is the default the app keeps. Nothing is stored, so it has no members.
package com.downloader.database;

public final class NoOpsDbHelper {
}
