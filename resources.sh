#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar: their classes go to target/classes, where javac
# and surefire see them, and Debian's aapt builds R for the app and for each library, and the
# resource package that Robolectric reads (see src/test/resources/com/android/tools).
set -e
cd "$(dirname "$0")"
res="" pkgs=""
for aar in target/aar/*.aar; do
	dir=${aar%.aar}
	rm -rf "$dir"
	unzip -q -o "$aar" -d "$dir"
	[ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
	[ -d "$dir/res" ] && res="$res -S $dir/res"
	pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
	-I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" \
	-J target/generated-sources/r -F target/resources.ap_
