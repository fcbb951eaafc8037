package com.weldelix.andromedia;
