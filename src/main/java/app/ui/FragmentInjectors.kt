package app.ui

// What Hilt would generate to inject each *FragmentBase's fragment; these fragments declare
// nothing to inject, so the injectors have no members.

interface CatsFragmentInjector
interface ChannelBannerFragmentInjector
interface ChannelsFragmentInjector
interface HomeFragmentInjector
interface MovCatFragmentInjector
interface MoviesFragmentInjector
