/*
 * Hosts the app's root composable and keeps the most recent launch or new intent in intentState.
 * The composable reads the intent as Compose state, so it recomposes when a new intent arrives.
 */
package com.gogroopie.m.android;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.deeplink.MainScreenContent;

import kotlin.jvm.functions.Function2;

/**
 * The launcher. Its content is the app's root composable (MainScreenContent case 1), which reads
 * the latest intent from intentState to open deep links.
 */
public class MainActivity extends ComponentActivity {
    public final MutableState<Intent> intentState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContent so the first composition already sees the launch intent.
        intentState.setValue(getIntent());
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-101731380, true, new MainScreenContent(this, 1)));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with intentState for code that reads the activity's
        // intent directly.
        setIntent(intent);
        intentState.setValue(intent);
    }
}
