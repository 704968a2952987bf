#!/usr/bin/env bash
# Build step that Maven runs at generate-sources, after copy-dependencies: unpacks the AARs of
# target/aar (main) and target/test-aar (tests), puts their classes on the class paths, and makes
# R and target/resources.ap_ from src/main/res and the AARs' res with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
t=target
res=(-S src/main/res)
pkgs=()
mkdir -p $t/classes $t/test-classes $t/tmp $t/generated-sources/r
for aar in $t/aar/*.aar; do
    d=$t/unpacked/$(basename "$aar" .aar)
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d $t/classes; fi
    done
    if [ -d "$d/res" ]; then
        # Debian's aapt rejects <id name="x"/>; <item type="id"/> says the same.
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
    fi
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
for aar in $t/test-aar/*.aar; do
    [ -f "$t/aar/$(basename "$aar")" ] && continue
    unzip -qo -p "$aar" classes.jar > $t/tmp/classes.jar
    unzip -qo $t/tmp/classes.jar -d $t/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J $t/generated-sources/r -F $t/resources.ap_ "${res[@]}"
