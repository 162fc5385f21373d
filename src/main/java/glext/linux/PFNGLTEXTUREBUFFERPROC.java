package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLTEXTUREBUFFERPROC {

    PFNGLTEXTUREBUFFERPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int texture, int internalformat, int buffer);
    }

    /**
     * Three C_INT layouts for texture, internalformat, buffer. Unlike the EXT variant, there is no
     * target argument, so the two descriptors are not interchangeable.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the stub is tied to the provided {@code arena}.
     *
     * @param fi an instance of the functional interface defining the upcall stub implementation
     * @param arena the arena which controls the stub lifetime
     * @return the upcall stub address
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub's address is valid only until arena is closed. Native code must not keep it
        // beyond that.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer
     * @param funcPtr the function pointer to invoke
     */
    public static void invoke(MemorySegment funcPtr, int texture, int internalformat, int buffer) {
        try {
            // The arguments go through in the order DESC lists them. invokeExact rejects any
            // change in type or count with WrongMethodTypeException.
            DOWN_MH.invokeExact(funcPtr, texture, internalformat, buffer);
        } catch (Throwable ex$) {
            // That exception and any other failure come out as an AssertionError, so callers
            // catching Exception miss it.
            throw new AssertionError("should not reach here", ex$);
        }
    }

}
