package com.jalsanix.utility.utils
