/*
 * An activity that adds no members to what AppCompatActivity provides.
 */
package com.ralnenor.app;

import androidx.appcompat.app.AppCompatActivity;

public class Ofui1Activity extends AppCompatActivity {
}
