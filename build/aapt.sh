#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path (target/classes) and
# runs Debian's aapt over the app's and the AARs' resources: R sources and target/resources.ap_.
set -euo pipefail
target=$1 framework=$2 extra=$3
mkdir -p "$target/aars" "$target/classes" "$target/generated-sources/r"
for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aars/$name"
    [ -d "$dir" ] && continue
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
    done
done
res=(-S src/main/res)
for r in "$target"/aars/*/res; do
    [ -d "$r" ] && res+=(-S "$r")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" "${res[@]}" \
    --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
