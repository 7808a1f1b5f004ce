package com.zenmedex.house;

public final class BuildConfig {
}
