#!/usr/bin/env bash
# With the argument test: unpacks the classes of the AARs only the tests use into target/test-aar/classes.
# Else: unpacks the AARs that Maven copied into target/aar (classes into target/classes) and links the
# app's resources with theirs through Debian's aapt: R classes into target/generated-sources/r,
# the resource package into target/app.ap_ (Robolectric reads it, see test_config.properties).
set -euo pipefail
T=target
if [ "${1:-}" = test ]; then
    mkdir -p "$T/test-aar/classes"
    for aar in "$T"/test-aar/*.aar; do
        [ -e "$T/aar/$(basename "$aar")" ] && continue
        unzip -qo -p "$aar" classes.jar > "$T/test-aar/classes.jar"
        unzip -qo "$T/test-aar/classes.jar" -d "$T/test-aar/classes" && rm -f "$T/test-aar/classes.jar"
    done
    exit 0
fi
mkdir -p "$T/classes" "$T/generated-sources/r"
res=(-S src/main/res)
pkgs=()
for aar in "$T"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    fi
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/classes"
    case "$name" in
        # the old support library and arch runtime are there for Glide 3's class checks only;
        # their resources clash with androidx.core's
        support-*|runtime) continue ;;
    esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
rm -rf "$T/classes/META-INF"
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
    --extra-packages "$extra" -F "$T/app.ap_"
