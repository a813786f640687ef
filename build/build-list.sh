#!/usr/bin/env bash
# Prints how many source files of the first commit are in the build and how many are still on
# build/pending.txt (the files and folders of src/main/java that the build leaves out).
set -euo pipefail
cd "$(dirname "$0")/.."
first=$(git rev-list --max-parents=0 HEAD | tail -n 1)
git ls-tree -r --name-only "$first" src/main/java | grep -E '\.(kt|java)$' | sed 's|^src/main/java/||' > /tmp/first-commit-sources.$$
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e 's|/$||' build/pending.txt | grep -v '^$' > /tmp/pending.$$ || true
total=$(wc -l < /tmp/first-commit-sources.$$)
pending=$(awk 'NR==FNR { p[$0]=1; next }
  { f=$0; hit=(f in p); while (!hit && sub(/\/[^\/]*$/, "", f)) hit=(f in p); if (hit) n++ }
  END { print n+0 }' /tmp/pending.$$ /tmp/first-commit-sources.$$)
rm -f /tmp/first-commit-sources.$$ /tmp/pending.$$
echo "first-commit source files in the build: $((total - pending)) of $total; still on build/pending.txt: $pending"
