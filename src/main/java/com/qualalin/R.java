package com.qualalin;

public final class R {
}
