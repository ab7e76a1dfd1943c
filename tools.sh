#!/usr/bin/env bash
# Starts one screen of the chip vendor's DFU test tools (com.realsil.sdk.dfu.*) as their host, the vendor's test app, would
# (DfuToolsHost), on Robolectric with the same stand-ins as start.sh; the steps as for start.sh:
#   ./tools.sh <screen> [steps.txt]      e.g. ./tools.sh quality.automator.CaseActivity steps.txt
set -euo pipefail
cd "$(dirname "$0")"
LIVEFIT_HOST=com.priraro.livefit.host.DfuToolsHost LIVEFIT_TOOL="${1:?name a tool screen}" exec ./start.sh "${2:--}"
