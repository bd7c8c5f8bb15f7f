/*
 * Provides the annotation-based Retrofit converter factory and the database schema version from
 * BuildConfig.
 */
package app.di2

import converter.AnnotationConverterFactory
import net.dalvetor.mobile.BuildConfig

class ConverterModule {
    fun provideAnnotationConverterFactory(): AnnotationConverterFactory = AnnotationConverterFactory()

    fun provideSchemaVersion(): Int = BuildConfig.DATABASE_VERSION
}
